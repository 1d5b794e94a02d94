/*
 * Base exception for fragment violations; it keeps the offending fragment.
 */
package app.fragment

import androidx.fragment.app.Fragment

abstract class FragmentViolation(val fragment: Fragment, message: String? = null) :
    RuntimeException(message)
