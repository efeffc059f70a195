package app.client.local.storage

/** The client the repositories talk to the API through. */
class ApiClient
