package com.syvitia.sdk.apprating.error

/**
 * An interface for IGGAppRatingError code
 */
interface IGGAppRatingErrorCode {
    /**
     * Codes are strings sharing the 3101 prefix; as plain vals, Java reads them through Companion
     * getters.
     */
    companion object {
        /**
         * Unknown Error
         * */
        val APPRATING_ERROR_FOR_UNKNOW: String = "310101"

        /**
         * System Network Error
         * */
        val APPRATING_ERROR_FOR_SYSTEM_NETWORK: String = "310102"

        /**
         * Remote Data Error
         * */
        val APPRATING_ERROR_FOR_REMOTE_DATA: String = "310103"
    }

}
