// Replacement for the dagger factory of Google Mobile Ads' RequestPipeline: makes a RequestPipeline from its resolved inputs.
package app.ads;

public class RequestPipelineFactory extends GraphNode {
    public RequestPipelineFactory(Object... inputs) {
        super(inputs);
    }

    @Override
    public Object get() {
        return new RequestPipeline(resolvedInputs().toArray());
    }
}
