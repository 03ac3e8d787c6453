// Stand-in for Google Mobile Ads' ad-loading task stages.
package unnamed;

public enum TaskStage {
    SIGNALS, RENDERER
}
