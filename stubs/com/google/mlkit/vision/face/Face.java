// Stand-in for ML Kit's detected Face.
package com.google.mlkit.vision.face;

public final class Face {
    private Face() {}
}
