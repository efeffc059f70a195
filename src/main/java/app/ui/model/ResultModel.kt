package app.ui.model

/** Model made for a result dialog's data by AppUtils.createResultModel. */
class ResultModel
