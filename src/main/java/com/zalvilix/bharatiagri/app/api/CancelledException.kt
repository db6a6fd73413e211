package com.zalvilix.bharatiagri.app.api

/** Thrown after a failure has already been shown to the user; the task's outer catch ends it quietly. */
class CancelledException : Exception()
