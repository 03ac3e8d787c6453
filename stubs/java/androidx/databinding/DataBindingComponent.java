// Stand-in for the AndroidX data-binding runtime's DataBindingComponent (not served).
package androidx.databinding;

public interface DataBindingComponent {
}
