package app.client.data.repository

/** Registration of a new member. */
class RegisterRepository
