/*
 * With a list sort, ("a", 9) and ("b", 3) come out as ("b", 3), ("a", 9), and equal seconds
 * compare as zero.
 */
package com.pelmetor.redtvproonebox.fragment

// Orders pairs ascending by their second (Long) value
internal class FavouriteSortComparator<T> : java.util.Comparator<Pair<String, Long>?> {
    override fun compare(o1: Pair<String, Long>?, o2: Pair<String, Long>?): Int {
        return o1!!.second.compareTo(o2!!.second)
    }
}
