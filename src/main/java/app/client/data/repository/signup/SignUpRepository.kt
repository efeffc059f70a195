package app.client.data.repository.signup

/** Signing up. */
class SignUpRepository
