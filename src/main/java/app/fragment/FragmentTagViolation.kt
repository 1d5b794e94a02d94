package app.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The <fragment> tag has been used to add a [Fragment] to a container.
 */
class FragmentTagViolation(fragment: Fragment, val parentContainer: ViewGroup?) : FragmentViolation(
    fragment, "Attempting to use <fragment> tag to add fragment $fragment to " + "container $parentContainer"
)
