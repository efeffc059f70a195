package app.ui.model

/** Model made for a [ModelSource] by AppUtils.createSourceModel. */
class SourceModel
