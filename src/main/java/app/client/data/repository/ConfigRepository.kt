package app.client.data.repository

/** The app's configuration. */
class ConfigRepository
