/*
 * Wraps another CosBase value together with an object number and generation, and writes itself by
 * delegating to the wrapped value.
 */
package unnamed;

import java.io.IOException;

public class CosObject extends CosBase implements CosUpdateInfo {
    private boolean needToBeUpdated;

    private CosBase object;

    private long objectNumber;
    private int generation;

    public CosObject(CosBase object) throws IOException {
        setObject(object);
    }

    @Override
    public boolean isNeedToBeUpdated() {
        return this.needToBeUpdated;
    }

    public int getGeneration() {
        return this.generation;
    }

    public CosBase getObject() {
        return this.object;
    }

    public long getObjectNumber() {
        return this.objectNumber;
    }

    public void setGeneration(int generation) {
        this.generation = generation;
    }

    public final void setObject(CosBase object) throws IOException {
        this.object = object;
    }

    public void setObjectNumber(long objectNumber) {
        this.objectNumber = objectNumber;
    }
    @Override
    public String toString() {
        // Object number 12 with generation 0 gives "COSObject{12, 0}".
        return "COSObject{" + Long.toString(this.objectNumber) + ", " + Integer.toString(this.generation) + "}";
    }

    @Override
    public Object writeTo(NodeVisitor visitor) throws IOException {
        // With no wrapped value the shared CosNull instance is written instead, so a missing
        // object is never dereferenced here.
        return this.getObject() != null ? this.getObject().writeTo(visitor) : CosNull.INSTANCE.writeTo(visitor);
    }

}
