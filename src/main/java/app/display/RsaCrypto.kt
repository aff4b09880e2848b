/*
 * Encrypts a string with an RSA public key given as Base64 text and returns Base64 ciphertext.
 * parsePublicKey turns the key text into an RSAPublicKey and keeps it in keyCache, keyed by the
 * exact input string. encrypt goes through parsePublicKey and then uses one shared, lazily created
 * Cipher.
 */
@file:JvmName("RsaCrypto")

package app.display

import android.util.Base64
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

private val cipher by lazy { Cipher.getInstance("RSA/ECB/PKCS1Padding") }
private val keyFactory by lazy { KeyFactory.getInstance("RSA") }
private val keyCache by lazy { LinkedHashMap<String, RSAPublicKey>() }

/**
 * Decodes the Base64 X.509 text and builds the key. Any failure is printed and yields null. Failed
 * inputs are not cached, so they are parsed again on each call.
 */
fun parsePublicKey(data: String): RSAPublicKey? {
    val cached = keyCache[data]
    if (cached != null) return cached

    var key: RSAPublicKey? = null
    try {
        val decoded = Base64.decode(data, Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(decoded)
        key = keyFactory.generatePublic(keySpec) as RSAPublicKey
        keyCache[data] = key
    } catch (e: Exception) {
        e.printStackTrace()
        key = null
    }
    return key
}

/**
 * Throws IllegalArgumentException when the key text cannot be parsed. Source text is encoded as
 * UTF-8, Kotlin's default for toByteArray.
 */
fun encrypt(source: String, publicKey: String): String {
    val pk = parsePublicKey(publicKey) ?: throw IllegalArgumentException("Invalid RSA public key")
    // The shared cipher is re-initialised with the given key on every call before doFinal.
    cipher.init(Cipher.ENCRYPT_MODE, pk)
    val encryptByte = cipher.doFinal(source.toByteArray())
    // Base64.DEFAULT output carries line breaks, including a trailing newline.
    return String(Base64.encode(encryptByte, Base64.DEFAULT))
}
