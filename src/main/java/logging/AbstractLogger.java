package logging;

import java.io.ObjectStreamException;
import java.io.Serializable;

import ap.Logger;
import ap.LoggerFactory;

public abstract class AbstractLogger implements Logger, Serializable {

    private static final long serialVersionUID = 7535258609338176893L;

    @Override
    public String getName() {
        // Returns null unless a subclass overrides it, and readResolve passes this name to the
        // factory.
        return null;
    }

    // A deserialized logger is replaced by the logger registered under its name
    public Object readResolve() throws ObjectStreamException {
        return LoggerFactory.getLogger(getName());
    }
}
