/*
 * STAND-IN for the phone's media engine, on the run and test class paths only, never in the game's
 * jar. MicroEmulator's own players need a sound card and give no VolumeControl; this one makes no
 * sound, but its players keep their state, loop count, media time and volume level as a Player
 * and a VolumeControl do.
 */
package javax.microedition.media;

import java.io.InputStream;

import javax.microedition.media.control.VolumeControl;

public final class Manager
{
    public static Player createPlayer(InputStream stream, String type) throws MediaException
    {
        // As on a phone: a missing resource gives no player.
        if (stream == null)
        {
            throw new IllegalArgumentException("stream is null");
        }
        return new SilentPlayer(type);
    }

    private static final class SilentPlayer implements Player, VolumeControl
    {
        private final String type;
        private int state = UNREALIZED;
        private int loopCount = 1;
        private long mediaTime;
        private int level = 100;
        private boolean muted;

        SilentPlayer(String type)
        {
            this.type = type;
        }

        private void checkOpen()
        {
            if (state == CLOSED)
            {
                throw new IllegalStateException("player is closed");
            }
        }

        public void realize()
        {
            checkOpen();
            if (state == UNREALIZED)
            {
                state = REALIZED;
            }
        }

        public void prefetch()
        {
            realize();
            if (state == REALIZED)
            {
                state = PREFETCHED;
            }
        }

        public void start()
        {
            // A started player stays STARTED until stop in this stub, unlike MMAPI, where playback
            // ends after the loop count.
            prefetch();
            state = STARTED;
        }

        public void stop()
        {
            checkOpen();
            if (state == STARTED)
            {
                state = PREFETCHED;
            }
        }

        public void deallocate()
        {
            checkOpen();
            if (state > REALIZED)
            {
                state = REALIZED;
            }
        }

        public void close()
        {
            state = CLOSED;
        }

        public long setMediaTime(long now)
        {
            checkOpen();
            if (state == UNREALIZED)
            {
                throw new IllegalStateException("player is unrealized");
            }
            mediaTime = now < 0 ? 0 : now;
            return mediaTime;
        }

        public long getMediaTime()
        {
            // Media time moves only through setMediaTime here; on a phone it advances during
            // playback.
            return mediaTime;
        }

        public int getState()
        {
            return state;
        }

        public long getDuration()
        {
            return TIME_UNKNOWN;
        }

        public String getContentType()
        {
            return type;
        }

        public void setLoopCount(int count)
        {
            checkOpen();
            if (count == 0)
            {
                throw new IllegalArgumentException("loop count 0");
            }
            if (state == STARTED)
            {
                throw new IllegalStateException("player is started");
            }
            loopCount = count;
        }

        public void addPlayerListener(PlayerListener listener)
        {
        }

        public void removePlayerListener(PlayerListener listener)
        {
        }

        public Control[] getControls()
        {
            return new Control[] {this};
        }

        public Control getControl(String name)
        {
            return name.endsWith("VolumeControl") ? this : null;
        }

        public void setMute(boolean mute)
        {
            muted = mute;
        }

        public boolean isMuted()
        {
            return muted;
        }

        public int setLevel(int value)
        {
            level = value < 0 ? 0 : value > 100 ? 100 : value;
            return level;
        }

        public int getLevel()
        {
            return level;
        }
    }
}
