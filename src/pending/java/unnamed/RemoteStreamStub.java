/*
 * Binder stub that forwards remote completion and read calls to a local stream handle. With a null
 * handle it reports completed and returns 0 bytes read.
 */
package unnamed;

import android.os.RemoteException;

public class RemoteStreamStub extends RemoteStream.Stub {

    private StreamHandle stream;

    public RemoteStreamStub(StreamHandle stream) {
        this.stream = stream;
    }

    @Override
    public boolean isCompleted() throws RemoteException {
        if (stream != null) {
            return stream.isCompleted();
        }
        return true;
    }

    @Override
    public int read(byte[] buffer) throws RemoteException {
        int length = 0;
        if (stream != null) {
            length = stream.read(buffer);
        }
        return length;
    }


    @Override
    public String toString() {
        return super.toString() + " handle:" + stream;
    }
}
