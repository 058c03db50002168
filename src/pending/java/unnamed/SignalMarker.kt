package unnamed

interface SignalMarker : Job
