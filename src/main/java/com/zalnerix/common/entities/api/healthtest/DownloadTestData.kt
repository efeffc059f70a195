package com.zalnerix.common.entities.api.healthtest

/**
 * State of the tracing test download.
 */
class DownloadTestData
