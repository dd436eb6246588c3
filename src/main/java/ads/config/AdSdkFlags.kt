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

        /**
         * The ad library's log hook: it writes nothing and hands its message back.
         */
        @JvmStatic
        fun log(str: String): String = str
    }
}
