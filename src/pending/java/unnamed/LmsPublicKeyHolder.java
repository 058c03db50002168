/*
 * Holds a level count and a parameter object, and converts between that pair and bytes. parse
 * accepts an existing holder, a DataInputStream, a byte array or any InputStream. Arrays are
 * wrapped in a stream, and other streams are first read fully into an array, so every input ends
 * at the DataInputStream branch. That branch reads a big-endian int, then lets the parameter type
 * read the rest. getEncoded writes the int first and then the parameter encoding, mirroring that
 * layout.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LmsPublicKeyHolder
    extends KeyParametersBase
{
    private final int levels;
    private final org.bouncycastle.pqc.crypto.lms.h parameters;


    public LmsPublicKeyHolder(int levels, org.bouncycastle.pqc.crypto.lms.h parameters)
    {
        super(false);
        this.levels = levels;
        this.parameters = parameters;
    }

    /**
     * The DataInputStream check must come before the InputStream check, since a DataInputStream is
     * also an InputStream.
     */
    static public LmsPublicKeyHolder parse(Object src) throws IOException
    {
        if (src instanceof LmsPublicKeyHolder)
        {
            return (LmsPublicKeyHolder)src;

        }
        else if (src instanceof DataInputStream)
        {
            DataInputStream sIn = (DataInputStream)src;


            // Read before the parameters, in the same order getEncoded writes them.
            int l = sIn.readInt();

            org.bouncycastle.pqc.crypto.lms.h lmsParameter = org.bouncycastle.pqc.crypto.lms.h.b(sIn);


            return new LmsPublicKeyHolder(l, lmsParameter);
        }
        else if (src instanceof byte[])
        {
            DataInputStream sIn = null;
            try
            {
                sIn = new DataInputStream(new ByteArrayInputStream((byte[])src));

                return parse(sIn);
            }
            finally
            {
                // The stream created here is closed in finally, even when parsing throws.
                if (sIn != null)
                {
                    sIn.close();
                }
            }
        }
        else if (src instanceof InputStream)
        {
            // The caller's stream is read to its end but not closed here.
            return parse(StreamUtils.readAll((InputStream)src));
        }
        else
        {
            // Null also reaches this branch and produces "cannot parse null".
            throw new IllegalArgumentException("cannot parse " + src);
        }

    }

    public int getLevels()
    {
        return levels;
    }

    public org.bouncycastle.pqc.crypto.lms.h getParameters()
    {
        return parameters;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        // Exact class comparison, so an instance of a subclass is never equal.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        LmsPublicKeyHolder that = (LmsPublicKeyHolder)o;

        if (levels != that.levels)
        {
            return false;
        }
        return parameters.equals(that.parameters);
    }

    @Override
    public int hashCode()
    {
        // Combines levels and parameters with multiplier 31, using the same two fields as equals.
        int result = levels;
        result = 31 * result + parameters.hashCode();
        return result;
    }

    @Override
    public byte[] getEncoded()
        throws IOException
    {
        return ByteWriter.create().writeInt(levels).writeBytes(parameters.getEncoded()).toByteArray();
    }
}
