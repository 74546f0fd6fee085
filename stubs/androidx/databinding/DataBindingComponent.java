// Stand-in for the androidx data-binding runtime's DataBindingComponent (the layouts here bind no adapters).
package androidx.databinding;

public interface DataBindingComponent {
}
