package peer

import app.config.AppConfigHolder

/** The classroom server as the peer of the connection: the module its messages travel on. */
class PeerRegistry {
    fun serverId(): Short = AppConfigHolder.getInstance().modeActive

    companion object {
        private val instance = PeerRegistry()

        fun getInstance(): PeerRegistry = instance
    }
}
