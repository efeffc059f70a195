/*
 * Lists contact actions, each with a numeric code, an optional string resource for its label and a
 * drawable for its icon.
 */
package com.zalnerix.common.entities.api

import com.proyecto.clubnataciobarcelona.R

enum class TypeContact(val value: Int, val resourceString: Int? = null, val resourceImage: Int) {
    CALL(1, R.string.txt_call, R.drawable.ic_phone),
    LOCATION(2, R.string.txt_show_location, R.drawable.ic_location),
    DATE_TECNICAL(3, R.string.txt_ask_of_a_date_tecnical, R.drawable.ic_trainer),
    SEND_EMAIL(4, R.string.txt_send_email, R.drawable.ic_email),
    WEBSITE(5, R.string.txt_show_website, R.drawable.ic_web_link),
    FACEBOOK(7, R.string.facebook_name, R.drawable.ic_facebook),
    INSTAGRAM(8, R.string.instagram_name, R.drawable.ic_instagram),
    /**
     * Only this entry leaves resourceString null, so callers must handle a missing label.
     */
    EXTERNAL_LINK(101, resourceImage = R.drawable.ic_external_link)
}
