package com.zalnerix.common.entities.api.healthtest

/**
 * The tracing results as downloaded: a header and its label and value rows.
 */
class DownloadTestData(
    val header: String,
    val values: ArrayList<Pair<String, String>>
)
