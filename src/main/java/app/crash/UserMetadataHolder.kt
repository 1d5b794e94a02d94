/*
 * Wraps a UserMetadata value as a MetadataListener, adding no members.
 */
package app.crash

import app.analytics2.UserMetadata
import listeners.MetadataListener

class UserMetadataHolder(
    val userMetadata: UserMetadata,
) : MetadataListener
