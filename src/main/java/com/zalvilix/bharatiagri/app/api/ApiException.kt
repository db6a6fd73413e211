package com.zalvilix.bharatiagri.app.api

/** A request the backend refused; the message is the backend's own text for the user. */
class ApiException(message: String) : Exception(message)
