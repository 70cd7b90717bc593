/*
 * Stand-in for TakePhoto (org.devio.takephoto), which no registry serves: asked before every call
 * on the TakePhoto proxy whether it may go ahead now (WAIT holds it back).
 */
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
