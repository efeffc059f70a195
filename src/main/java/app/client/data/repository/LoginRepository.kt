package app.client.data.repository

/** Signing in. */
class LoginRepository
