/*
 * Builds a new reversed copy of a list and leaves the source untouched; an empty list gives an
 * empty one.
 */
package util

object ListReverser {

    // 反转列表
    fun <T> List<T>.reversedList(): List<T> {
        val reversedList = ArrayList<T>(this.size)
        // 将原列表的元素按反向顺序添加到新列表中
        for (i in this.indices) {
            reversedList.add(this[this.size - 1 - i])
        }
        return reversedList
    }

}
