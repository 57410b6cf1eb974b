precision mediump float;
uniform sampler2D u_texture0;
uniform vec2 u_resolution;
uniform float u_time;
varying vec2 v_texCoord;

void main() {
    vec2 uv = v_texCoord;
    uv.y += 0.02 * sin(uv.x * 12.0 + u_time * 4.0);
    gl_FragColor = texture2D(u_texture0, uv);
}
