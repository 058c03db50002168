package unnamed

/**
 * A base implementation of the [TaskNodeSpec] interface.
 */
public abstract class AbstractTaskNode : TaskNodeBase(), TaskNodeSpec
