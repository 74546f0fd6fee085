// Stand-in for the image slider's page transforms (the replacement switches pages without one).
package com.smarteist.autoimageslider;

public enum SliderAnimations { DEPTHTRANSFORMATION }
