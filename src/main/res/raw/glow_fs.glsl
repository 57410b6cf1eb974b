precision mediump float;
uniform sampler2D u_texture0;
uniform vec2 u_resolution;
uniform float u_time;
varying vec2 v_texCoord;

void main() {
    vec4 color = texture2D(u_texture0, v_texCoord);
    float glow = 0.5 + 0.5 * sin(u_time * 2.0);
    gl_FragColor = color + vec4(vec3(0.3 * glow), 0.0);
}
