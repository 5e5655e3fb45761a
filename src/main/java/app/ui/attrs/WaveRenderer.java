/*
 * Draws one bitmap or drawable resource as a full-screen quad through a fragment shader that
 * shifts texture coordinates sideways in a noisy sine wave and pulses alpha between two bounds,
 * scaled by a fade factor. Callers queue a source with setBitmap or setResourceId under the
 * object's lock. The GL thread uploads that source in onDrawFrame and remembers it, so
 * onSurfaceCreated can upload it again for a new context. onSurfaceCreated must run before
 * drawing: it compiles and links the program, looks up locations, builds the vertex buffers and
 * resets time and fade. Each frame then advances a wall-clock fade, sets uniforms and draws two
 * triangles.
 */
package app.ui.attrs;

import settings.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class WaveRenderer implements
    GLSurfaceView.Renderer
{
   /**
    * Used only to reach resources when decoding a resource id.
    */
   private final Context context;

   /**
    * GL program handle. It is 0 until onSurfaceCreated links one, and it is valid only in the
    * context that created it.
    */
   private int program;

   /**
    * This and the locations below are looked up by the names in the shader strings each time a
    * surface is created. A name the linked program does not use yields -1, and setting a uniform
    * at -1 does nothing.
    */
   private int positionLocation;

   private int texCoordLocation;

   private int textureLocation;

   private int timeLocation;

   private int amplitudeLocation;

   private int noiseAmpLocation;

   private int speedLocation;

   private int directionLocation;

   private int alphaMinLocation;

   private int alphaMaxLocation;

   private int fadeAlphaLocation;

   private FloatBuffer vertexBuffer;

   private FloatBuffer texCoordBuffer;

   /**
    * 0 means no texture is loaded, and onDrawFrame then clears the frame and draws nothing.
    */
   private int textureId;

   /**
    * Wall-clock millisecond when the surface was created; the shader time is seconds since then.
    */
   private long startTime;

   private float waveAmplitude;

   private float waveNoiseAmplitude;

   private float waveSpeed;

   private float waveDirection;

   private float alphaMin;

   private float alphaMax;

   /**
    * Multiplies every fragment's alpha: 1 shows the image fully, 0 hides it.
    */
   private float fadeAlpha;

   /**
    * Fades are timed by wall clock from the start recorded by fadeIn or fadeOut, not by counting
    * frames.
    */
   private long fadeInStart;

   private long fadeInDuration;

   private boolean fadingIn;

   private long fadeOutStart;

   private long fadeOutDuration;

   private boolean fadingOut;

   /**
    * Guarded by this object's lock. The setters keep at most one of the two non-null, and null for
    * both means nothing is waiting.
    */
   private Bitmap pendingBitmap;

   private Integer pendingResId;

   /** The source of the current texture, uploaded again when a new context replaces the old one. */
   private Bitmap loadedBitmap;

   /**
    * Resource id of the current texture; together with loadedBitmap it is re-queued by
    * onSurfaceCreated.
    */
   private Integer loadedResId;

   private static final String VERTEX_SHADER =
       "\n            attribute vec4 aPosition;\n"
           + "            attribute vec2 aTexCoord;\n\n            "
           + "varying vec2 vTexCoord;\n\n            void main() {\n"
           + "                gl_Position = aPosition;\n"
           + "                vTexCoord = aTexCoord;\n            }\n"
           + "        ";

   private static final String FRAGMENT_SHADER =
       "\n            // Fragment Shader Optimizado\n"
           + "precision highp float;\n\n"
           + "varying vec2 vTexCoord;\n"
           + "uniform sampler2D uTexture;\n\n"
           + "// Parámetros de la onda\n"
           + "uniform float uTime;\n"
           + "uniform float uWaveAmplitude;\n"
           + "uniform float uWaveNoiseAmp;\n"
           + "uniform float uWaveSpeed;\n"
           + "uniform float uWaveDirection;\n\n"
           + "// Rango de alpha “ondulante”\n"
           + "uniform float uAlphaMin;\n"
           + "uniform float uAlphaMax;\n\n"
           + "// Factor de fade global (0..1)\n"
           + "uniform float uFadeAlpha;\n\n"
           + "float random(vec2 st) {\n"
           + "    return fract(sin(dot(st.xy, "
           + "vec2(12.9898,78.233))) * 43758.5453);\n}\n\n"
           + "void main() {\n"
           + "    float freq = 6.0;\n"
           + "    float wave = sin(vTexCoord.y * freq + uTime * "
           + "uWaveSpeed) * uWaveAmplitude * uWaveDirection;\n\n"
           + "    // Suavizar la adición de ruido\n"
           + "    float noiseVal = random(vec2(vTexCoord.y + uTime * "
           + "0.3, 0.0));\n"
           + "    wave += (noiseVal - 0.5) * uWaveNoiseAmp;\n\n"
           + "    // Limitar el desplazamiento de UV para evitar "
           + "artefactos\n"
           + "    vec2 uv = vTexCoord + vec2(wave, 0.0);\n"
           + "    uv = clamp(uv, 0.0, 1.0);\n\n"
           + "    // Calcular alpha base en [uAlphaMin..uAlphaMax]\n"
           + "    float waveAlpha = mix(uAlphaMin, uAlphaMax, "
           + "0.5 + 0.5 * sin(uTime * 0.7));\n\n"
           + "    vec4 color = texture2D(uTexture, uv);\n\n"
           + "    // Multiplicar la alpha por la onda y el fadeAlpha\n"
           + "    color.a *= waveAlpha;\n"
           + "    color.a *= uFadeAlpha;\n\n"
           + "    gl_FragColor = color;\n}\n\n        ";

   /**
    * The defaults shift texture x by up to 0.03 plus at most 0.005 of noise either way, and pulse
    * alpha between 0.5 and 1.
    */
   public WaveRenderer(Context context) {
      this.context = context;
      this.waveAmplitude = 0.03F;
      this.waveNoiseAmplitude = 0.01F;
      this.alphaMin = 0.5F;
      this.alphaMax = 1.0F;
      this.waveSpeed = 2.0F;
      this.waveDirection = 1.0F;
      this.fadeAlpha = 1.0F;
   }

   /**
    * Does nothing unless a source is pending. A bitmap wins over a resource id. The old texture is
    * deleted first so each upload replaces it. Runs on the GL thread, where the context is current.
    */
   private final synchronized void uploadPendingTexture() {
      // The current source is recorded before the pending fields are cleared, so that a later new
      // context can upload it again.
      if (pendingBitmap != null || pendingResId != null) {
         loadedBitmap = pendingBitmap;
         loadedResId = pendingResId;
         // Eliminar textura anterior si existe
         if (textureId != 0) {
            int[] textures = { textureId };
            GLES20.glDeleteTextures(1, textures, 0);
            textureId = 0;
         }

         if (pendingBitmap != null) {
            textureId = loadBitmapTexture(pendingBitmap);
            pendingBitmap = null;
            pendingResId = null;
         } else if (pendingResId != null) {
            textureId = loadResourceTexture(pendingResId);
            pendingResId = null;
         }
      }
   }

   /**
    * Returns a compiled shader handle or throws. The info log is read before the shader is
    * deleted, since deleting it discards the log, and the exception propagates out of
    * onSurfaceCreated.
    */
   private final int compileShader(int type, String code) {
      int shader = GLES20.glCreateShader(type);
      GLES20.glShaderSource(shader, code);
      GLES20.glCompileShader(shader);

      int[] compileStatus = new int[1];
      GLES20.glGetShaderiv(
          shader,
          GLES20.GL_COMPILE_STATUS,
          compileStatus,
          0
      );
      if (compileStatus[0] == 0) {
         String error = GLES20.glGetShaderInfoLog(shader);
         GLES20.glDeleteShader(shader);
         throw new RuntimeException(
             "Error compilando shader: " + error);
      } else {
         return shader;
      }
   }

   /**
    * The caller's bitmap is copied into a mutable ARGB_8888 bitmap, so every upload uses the same
    * pixel format whatever the source config.
    */
   private final int loadBitmapTexture(Bitmap bitmap) {
      bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

      int[] textures = new int [1];
      GLES20.glGenTextures(1, textures, 0);
      int id = textures[0];
      // Unlike loadResourceTexture, this returns 0 instead of throwing when no texture name is
      // generated, and onDrawFrame then draws nothing.
      if (id == 0) return 0;

      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
      // The filter is linear without mipmaps: the default minifying filter samples mipmap levels
      // that are never generated here, which would leave the texture incomplete.
      GLES20.glTexParameteri(
          GLES20.GL_TEXTURE_2D,
          GLES20.GL_TEXTURE_MIN_FILTER,
          GLES20.GL_LINEAR
      );
      GLES20.glTexParameteri(
          GLES20.GL_TEXTURE_2D,
          GLES20.GL_TEXTURE_MAG_FILTER,
          GLES20.GL_LINEAR
      );
      GLES20.glTexParameteri(
          GLES20.GL_TEXTURE_2D,
          GLES20.GL_TEXTURE_WRAP_S,
          GLES20.GL_CLAMP_TO_EDGE
      );
      GLES20.glTexParameteri(
          GLES20.GL_TEXTURE_2D,
          GLES20.GL_TEXTURE_WRAP_T,
          GLES20.GL_CLAMP_TO_EDGE
      );

      // Uploads level 0 from the bitmap, taking the format and type from the bitmap itself.
      GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
      return textures[0];
   }

   private final int loadResourceTexture(int resId) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // Decodes at the image's own pixel size instead of scaling it for screen density.
      options.inScaled = false;
      Bitmap bitmap = BitmapFactory.decodeResource(
          context.getResources(),
          resId,
          options
      );
      // decodeResource returns null when the resource can't be decoded as an image.
      if (bitmap == null) {
         throw new RuntimeException(
             "Recurso de imagen no encontrado: " + resId);
      } else {
         int[] textures = new int [1];
         GLES20.glGenTextures(1, textures, 0);
         int textureId = textures[0];
         if (textureId == 0) {
            throw new RuntimeException(
                "No se pudo generar un nuevo ID de textura.");
         } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR
            );
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR
            );
            // Clamp-to-edge also keeps a texture whose sides are not powers of two complete in
            // GLES 2, where the default repeat would sample black.
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE
            );
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE
            );

            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            // The pixels now live in the GL texture, so the decoded bitmap is released right away.
            bitmap.recycle();
            return textures[0];
         }
      }
   }

   private final void createBuffers() {
      // Six two-float clip-space vertices form two triangles, (-1,1),(-1,-1),(1,1) and
      // (-1,-1),(1,-1),(1,1), which together cover the whole viewport.
      float[] vertexCoords = new float [] {
          -1.0F,
          1.0F,
          -1.0F,
          -1.0F,
          1.0F,
          1.0F,
          -1.0F,
          -1.0F,
          1.0F,
          -1.0F,
          1.0F,
          1.0F
      };

      // glVertexAttribPointer reads from a direct buffer in native byte order; the 12 floats take
      // 48 bytes.
      FloatBuffer vb = ByteBuffer.allocateDirect(vertexCoords.length * Float.BYTES)
          .order(ByteOrder.nativeOrder())
          .asFloatBuffer();
      vb.put(vertexCoords);
      // put moved the position to the end, so rewinding makes GL read from the first vertex.
      vb.position(0);
      this.vertexBuffer = vb;

      // These pair one to one with the vertices. t is 0 at the top edge and 1 at the bottom, so
      // the bitmap's first row, which texImage2D stores at t = 0, shows at the top.
      float[] texCoords = new float[] {
          0.0F,
          0.0F,
          0.0F,
          1.0F,
          1.0F,
          0.0F,
          0.0F,
          1.0F,
          1.0F,
          1.0F,
          1.0F,
          0.0F
      };

      FloatBuffer tb = ByteBuffer.allocateDirect(texCoords.length * Float.BYTES)
          .order(ByteOrder.nativeOrder())
          .asFloatBuffer();
      tb.put(texCoords);
      tb.position(0);
      this.texCoordBuffer = tb;
   }

   /**
    * Fade-out is checked first, though fadeIn and fadeOut each clear the other flag. For a 2000 ms
    * fade-out, 500 ms after the start progress is 0.25 and fadeAlpha is 0.75. With neither flag
    * set, fadeAlpha keeps its last value, so after a fade-out the image stays hidden.
    */
   private final void updateFade() {
      long currentTime = System.currentTimeMillis();
      if (this.fadingOut) {
         float progress =
             (float)(currentTime - this.fadeOutStart)
                 / (float)this.fadeOutDuration;
         // Pinning to the end value keeps late frames from overshooting past 0 (or past 1 for a
         // fade-in).
         if (progress >= 1.0F) {
            this.fadeAlpha = 0.0F;
            this.fadingOut = false;
         } else {
            this.fadeAlpha = 1.0F - progress;
         }
      } else {
         if (this.fadingIn) {
            float progress =
                (float)(currentTime - this.fadeInStart)
                    / (float)this.fadeInDuration;
            if (progress >= 1.0F) {
               this.fadeAlpha = 1.0F;
               this.fadingIn = false;
            } else {
               this.fadeAlpha = progress;
            }
         }
      }
   }

   /**
    * alphaMin and alphaMax are the endpoints of the shader's mix, weighted by 0.5 +
    * 0.5·sin(0.7·t). With 0.5 and 1.0, alpha swings from 0.5 to 1.0 and back about every 9 s.
    */
   public final void setAlphaMax(float value) {
      alphaMax = value;
   }

   public final void setAlphaMin(float value) {
      alphaMin = value;
   }

   /**
    * Whichever of setBitmap and setResourceId runs last decides the content. Either may be called
    * from any thread: the source is uploaded on the GL thread at the next frame.
    */
   public final synchronized void setBitmap(Bitmap bitmap) {
      pendingResId = null;
      pendingBitmap = bitmap;
   }

   /**
    * The id is stored boxed, because null in pendingResId means no resource is waiting.
    */
   public final synchronized void setResourceId(int resId) {
      pendingBitmap = null;
      pendingResId = resId;
   }

   /**
    * Scales the sine offset of texture x; waveDirection, read from preferences, flips its sign.
    */
   public final void setWaveAmplitude(float value) {
      waveAmplitude = value;
   }

   public final void setWaveNoiseAmplitude(float value) {
      waveNoiseAmplitude = value;
   }

   /**
    * Multiplies the seconds inside the sine: at 2.0 the wave phase advances 2 radians per second.
    */
   public final void setWaveSpeed(float value) {
      waveSpeed = value;
   }

   /**
    * Restarts from alpha 0 and cancels any fade-out; the new alpha is first used at the next
    * frame.
    */
   public final void fadeIn(long duration) {
      fadeInDuration = duration;
      fadeInStart = System.currentTimeMillis();
      fadeAlpha = 0.0F;
      fadingIn = true;
      fadingOut = false;
   }

   /**
    * Starts from alpha 1 even if a fade-in was partway, so an interrupted fade-in jumps to full
    * before fading out.
    */
   public final void fadeOut(long duration) {
      fadeOutDuration = duration;
      fadeOutStart = System.currentTimeMillis();
      fadeAlpha = 1.0F;
      fadingOut = true;
      fadingIn = false;
   }

   @Override
   public void onDrawFrame(GL10 gl) {
      // Clearing comes first so that a frame with no texture still comes out transparent, given
      // the clear color set in onSurfaceCreated.
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
      // Uploading before the texture check lets a source set since the last frame appear in this
      // one.
      uploadPendingTexture();
      // The fade is not advanced while nothing is drawn, but since it is timed by wall clock it
      // gives the right progress once drawing starts.
      if (textureId == 0) return;

      GLES20.glUseProgram(program);

      // Milliseconds since surface creation, turned into seconds for uTime.
      float elapsedTime = (float)(System.currentTimeMillis() - startTime);
      float time = elapsedTime / 1000.0F;
      // Actualizar el fade
      updateFade();

      // Pasar valores a GLSL
      GLES20.glUniform1f(timeLocation, time);
      // The wave, alpha and fade uniforms are resent every frame, so setter changes reach the
      // shader at the next draw.
      GLES20.glUniform1f(amplitudeLocation, waveAmplitude);
      GLES20.glUniform1f(noiseAmpLocation, waveNoiseAmplitude);
      GLES20.glUniform1f(speedLocation, waveSpeed);
      GLES20.glUniform1f(directionLocation, waveDirection);
      GLES20.glUniform1f(alphaMinLocation, alphaMin);
      GLES20.glUniform1f(alphaMaxLocation, alphaMax);
      GLES20.glUniform1f(fadeAlphaLocation, fadeAlpha);

      // Bind de textura y atributos de vértice
      GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
      // The sampler reads texture unit 0, where the texture was just bound.
      GLES20.glUniform1i(textureLocation, 0);

      GLES20.glEnableVertexAttribArray(positionLocation);
      // Two floats per vertex, tightly packed (stride 0).
      GLES20.glVertexAttribPointer(
          positionLocation,
          2,
          GLES20.GL_FLOAT,
          false,
          0,
          vertexBuffer
      );

      GLES20.glEnableVertexAttribArray(texCoordLocation);
      GLES20.glVertexAttribPointer(
          texCoordLocation,
          2,
          GLES20.GL_FLOAT,
          false,
          0,
          texCoordBuffer
      );

      // Six vertices make two triangles, one full-screen quad.
      GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

      // The arrays are disabled again so their enabled state does not carry over into other
      // drawing on this context.
      GLES20.glDisableVertexAttribArray(positionLocation);
      GLES20.glDisableVertexAttribArray(texCoordLocation);
   }

   @Override
   public void onSurfaceChanged(GL10 gl, int width, int height) {
      // The quad spans clip space, so the texture stretches to whatever size the surface has.
      GLES20.glViewport(0, 0, width, height);
   }

   @Override
   public void onSurfaceCreated(GL10 gl, EGLConfig config) {
      // The transparent clear and standard alpha blending let the image be composited with its
      // computed alpha (wave alpha times fade) over the cleared frame.
      GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
      GLES20.glEnable(GLES20.GL_BLEND);
      GLES20.glBlendFunc(
          GLES20.GL_SRC_ALPHA,
          GLES20.GL_ONE_MINUS_SRC_ALPHA
      );

      // Either compile throws on error, which ends surface creation before any program exists.
      int vertexShader =
          compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
      int fragmentShader =
          compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);

      // The locations below can be read only after this link.
      program = GLES20.glCreateProgram();
      GLES20.glAttachShader(program, vertexShader);
      GLES20.glAttachShader(program, fragmentShader);
      GLES20.glLinkProgram(program);

      // These names must match the attribute and uniform names declared in VERTEX_SHADER and
      // FRAGMENT_SHADER.
      positionLocation =
          GLES20.glGetAttribLocation(program, "aPosition");
      texCoordLocation =
          GLES20.glGetAttribLocation(program, "aTexCoord");
      textureLocation =
          GLES20.glGetUniformLocation(program, "uTexture");

      timeLocation = GLES20.glGetUniformLocation(program, "uTime");
      amplitudeLocation =
          GLES20.glGetUniformLocation(program, "uWaveAmplitude");
      noiseAmpLocation =
          GLES20.glGetUniformLocation(program, "uWaveNoiseAmp");
      speedLocation =
          GLES20.glGetUniformLocation(program, "uWaveSpeed");
      directionLocation =
          GLES20.glGetUniformLocation(program, "uWaveDirection");
      alphaMinLocation =
          GLES20.glGetUniformLocation(program, "uAlphaMin");
      alphaMaxLocation =
          GLES20.glGetUniformLocation(program, "uAlphaMax");
      fadeAlphaLocation =
          GLES20.glGetUniformLocation(program, "uFadeAlpha");

      // The buffers are rebuilt with each new surface.
      createBuffers();
      // A new context holds none of the old one's textures: the old id is dropped, and the current
      // source is uploaded again unless a newer one is pending.
      synchronized (this) {
         // This runs under the lock so a setter on another thread cannot slip in between the check
         // and the copy and be overwritten.
         textureId = 0;
         if (pendingBitmap == null && pendingResId == null) {
            pendingBitmap = loadedBitmap;
            pendingResId = loadedResId;
         }
      }
      // Uploading here means the texture already exists at the first frame.
      uploadPendingTexture();

      // Shader time restarts from 0 with every new surface.
      startTime = System.currentTimeMillis();
      // The direction is read only here, so a preference change takes effect when the next surface
      // is created.
      waveDirection = Preferences.instance.isWaveDirectionPositive() ? 1.0F : -1.0F;

      // Fade inicial
      fadeAlpha = 1.0F;
      // Any fade in progress is cancelled and the image shows fully on a new surface, including a
      // fade started before the surface existed.
      fadingIn = false;
      fadingOut = false;
   }
}
