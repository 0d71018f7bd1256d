/*
 * Three sort choices, by name, date and size, as plain constants.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model

enum class EnumSortType {
    ByName,
    ByDate,
    BySize
}
