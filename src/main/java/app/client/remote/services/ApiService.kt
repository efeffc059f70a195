package app.client.remote.services

/** Retrofit service; created from the one Retrofit of CoreModule. */
interface ApiService
