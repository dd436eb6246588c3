/*
 * Holds a parsed ad config reply: a numeric code and an optional data block whose timing fields
 * are nullable, so an absent value can be told apart from zero.
 */
package ads.model

class AdConfig {
    var code: Int = 0
    var data: Data? = null

    class Data {
        var appId: String? = null
        var version: Int = 0
        var state: Int = 0
        var requestInterval: Long? = null
        var retryInterval: Long? = null
        var bannerTimeout: Long? = null
        var interstitialTimeout: Long? = null
        var rewardTimeout: Long? = null
        var splashTimeout: Long? = null
        var jumpSize: Int? = null
    }
}
