/*
 * Lists share platforms by name, with NONE as an extra value.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils

enum class SharePlatformsName {
    WHATSAPP,
    MESSENGER,
    GMAIL,
    DRIVE,
    SKYPE,
    NONE
}
