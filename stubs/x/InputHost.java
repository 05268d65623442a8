// Stand-in for the host's bundled suggestion host (package x): where an input field shows its suggestions.
package x;

public interface InputHost {
}
