package ads.config

class AdSdkFlags {

    companion object FlagHolder {
        /**
         * This is set only by close(), and nothing here resets it.
         */
        var closed = false

        /**
         * 标记为关闭
         */
        @JvmStatic
        fun close() {
            closed = true
        }

        @JvmStatic
        fun process(str: String): String {
            if (closed) {
                return str
            }
            return str
        }
    }
}
