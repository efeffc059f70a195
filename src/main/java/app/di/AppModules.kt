package app.di

import org.koin.core.module.Module

/** Every Koin module of the app; the Application starts Koin with them. */
val appModules: List<Module> = listOf(
    coreModule,
    onboardingModule,
    walletModule,
    dalvoTixModule,
    healthModule,
    trainingModule,
    bookingModule,
    dietModule,
    inductionModule,
    selfTrainingModule
)
