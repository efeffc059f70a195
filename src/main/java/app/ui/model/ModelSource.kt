package app.ui.model

/** Owner of the models that AppUtils.createSourceModel builds. */
interface ModelSource
