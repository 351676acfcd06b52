package com.pelmetor.redtvproonebox.model

// The import state of one kind of data ("live", "movies", "series", ...) for the current user
class ImportStatusModel(var type: String? = null, var status: String? = null, var date: String? = null)
