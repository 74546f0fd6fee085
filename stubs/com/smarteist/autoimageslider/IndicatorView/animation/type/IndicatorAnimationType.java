// Stand-in for the image slider's indicator animation types (the replacement draws no indicator).
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType { WORM }
