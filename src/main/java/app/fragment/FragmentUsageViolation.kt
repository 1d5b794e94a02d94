/*
 * Abstract base for violations about how a fragment is used.
 */
package app.fragment

import androidx.fragment.app.Fragment

abstract class FragmentUsageViolation(fragment: Fragment, message: String? = null) :
    FragmentViolation(fragment, message)
