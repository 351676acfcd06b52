/*
 * Runs one suspend lookup of a stream's VOD info through the repository's auth repository and puts
 * the answer into a caller-supplied reference cell.
 */
package com.pelmetor.redtvproonebox.repository

import kotlin.jvm.internal.Ref

/**
 * Fetches the VOD info of one stream and stores the answer in [result].
 */
class VodInfoOneStreamRequest(
    private val result: Ref.ObjectRef<*>,
    private val repository: UserRepository,
    private val streamID: String,
    private val oneStreamToken: String
) {
    /**
     * The caller should read result only after this returns, because the cast-and-assign replaces
     * whatever element the reference held before.
     */
    suspend fun run() {
        (result as Ref.ObjectRef<Any?>).element = repository.authRepo.vodInfoOneStream(streamID, oneStreamToken)
    }
}
