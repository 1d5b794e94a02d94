/*
 * Extension that stores a SavedStateOwner as a View tag under ResourceIds.resourceId; passing null
 * stores null under that key.
 */
package app.common

import android.view.View

@JvmName("set")
fun View.set(owner: SavedStateOwner?) = setTag(ResourceIds.resourceId, owner)
