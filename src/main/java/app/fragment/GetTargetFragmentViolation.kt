package app.fragment

import androidx.fragment.app.Fragment

/** [Fragment.getTargetFragment] was called on a Fragment */
class GetTargetFragmentViolation(fragment: Fragment) : FragmentUsageViolation(
    fragment,
    "Attempting to get target fragment from fragment $fragment"
)
