package app.fragment

import androidx.fragment.app.Fragment

/** A [Fragment] has been reused with a previously used fragment ID */
class FragmentReuseViolation(fragment: Fragment, val previousFragmentId: String) : FragmentViolation(
    fragment, "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
)
