package app.client.data.repository

/** Authentication tokens. */
class AuthRepository
