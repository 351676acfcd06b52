/*
 * Declares an empty class that holds no state and defines no methods.
 */
package com.pelmetor.redtvproonebox.repository

class CustomNetworkRepositoryClass {
}
